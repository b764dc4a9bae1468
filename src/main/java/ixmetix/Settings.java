package ixmetix;

/**
 * Settings of the configurator's window. GateFrame keeps the default one; it holds no values yet.
 */
public class Settings {

  public static Settings createDefault() {
    // Each call returns a new instance, so no default is shared.
    return new Settings();
  }
}
