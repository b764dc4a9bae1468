package ixmetix;

/**
 * Class Remote: the server that a bridge connects to. It has the same settings as the listener
 * (host, port, ID, authentication, encryption) and is written as its own element.
 */
public class Remote extends Listener {

}
