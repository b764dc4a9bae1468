/*
 * Tests the configuration model on its own, without the window: a fully filled Gateway is written
 * to XML and read back, equality is probed with single changes deep in the tree, list members are
 * inserted, replaced and removed by index, and the enumerated types are looked up by name. Each
 * test builds its objects through fullGateway, which creates a new object graph on every call, so
 * one test's changes never reach another.
 */
package ixmetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ixmetix.types.ActionType;
import ixmetix.types.DisconnectTypeType;
import ixmetix.types.KindType;
import ixmetix.types.LevelType;
import ixmetix.types.TypeType;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/** The configuration model, its XML binding and its types. */
public class ModelTest {

  /** A gateway with every section filled, valid for GateFrame's rules. */
  static Gateway fullGateway() {
    // WaitTimeout and the CORBA IORProviderPort are left unset here, so the tests can check that
    // an absent value stays absent after a round trip and differs from an explicit one.
    Gateway g = new Gateway();
    g.setTitle("Шлюз");
    g.setType(TypeType.SERVER);
    Library library = new Library();
    library.setKind(KindType.SSL);
    library.setPath("c:/ssl.dll");
    g.setLibrary(library);
    Logger logger = new Logger();
    logger.setFile("g.log");
    logger.setLevel(LevelType.DEBUG);
    logger.setPrint(true);
    Rolling rolling = new Rolling();
    rolling.setFileSize("10MB");
    rolling.setBackupIndex(3);
    logger.setRolling(rolling);
    AppenderList appenders = new AppenderList();
    // Two appenders, n0/p0 and n1/p1; only the second gets a config file, so the XML carries one
    // appender with it and one without.
    for (int i = 0; i < 2; i++) {
      Appender a = new Appender();
      a.setName("n" + i);
      a.setPath("p" + i);
      appenders.addAppender(a);
    }
    appenders.getAppender(1).setConfig("c1.xml");
    logger.setAppenderList(appenders);
    g.setLogger(logger);
    g.setSecurityTimeout(30);
    // KeepAlive is set explicitly to false: after the round trip it must still report as present
    // while returning false.
    g.setKeepAlive(false);
    g.setDisconnectType(DisconnectTypeType.BOTH);
    CORBA corba = new CORBA();
    corba.setDumpIOR(true);
    corba.setPort(900);
    corba.setDir("corba");
    g.setCORBA(corba);
    Bridges bridges = new Bridges();
    // Each bridge differs by its index: bridge 1 has listener h1 on port 10601 with ID id1 and
    // remote r1 on 1610.
    for (int i = 0; i < 2; i++) {
      Bridge b = new Bridge();
      b.setName("b" + i);
      Listener listener = new Listener();
      listener.setHost("h" + i);
      listener.setPort(10600 + i);
      listener.setID("id" + i);
      listener.setAuthentication(true);
      listener.setEncryption(true);
      b.setListener(listener);
      Remote remote = new Remote();
      remote.setHost("r" + i);
      remote.setPort(1610);
      b.setRemote(remote);
      Firewall firewall = new Firewall();
      // Every firewall gets REJECT then ACCEPT, in that order, with the host set to the action's
      // own name, so rule 0 of any bridge is the REJECT rule.
      for (ActionType action : new ActionType[] {ActionType.REJECT, ActionType.ACCEPT}) {
        Rule rule = new Rule();
        rule.setAction(action);
        rule.setCredential("*");
        rule.setHost(action.toString());
        firewall.addRule(rule);
      }
      b.setFirewall(firewall);
      bridges.addBridge(b);
    }
    g.setBridges(bridges);
    return g;
  }

  /**
   * Goes through the XML text rather than copying objects, so what comes back is only what marshal
   * wrote and unmarshal parsed.
   */
  private static Gateway roundTrip(Gateway g) throws Exception {
    StringWriter out = new StringWriter();
    g.marshal(out);
    return Gateway.unmarshal(new StringReader(out.toString()));
  }

  @Test
  public void marshalThenUnmarshalKeepsEveryValueTypeAndPresenceFlag() throws Exception {
    Gateway g = fullGateway();
    Gateway back = roundTrip(g);
    assertEquals(g, back);
    // Comparing in both directions catches an equals that is not symmetric, such as one that
    // checks only the fields set on its receiver.
    assertEquals(back, g);
    assertSame(TypeType.SERVER, back.getType());
    assertSame(KindType.SSL, back.getLibrary().getKind());
    assertSame(LevelType.DEBUG, back.getLogger().getLevel());
    assertSame(DisconnectTypeType.BOTH, back.getDisconnectType());
    assertSame(ActionType.REJECT, back.getBridges().getBridge(1).getFirewall().getRule(0).getAction());
    assertFalse(back.hasWaitTimeout());
    assertTrue(back.hasSecurityTimeout());
    assertTrue(back.hasKeepAlive());
    assertFalse(back.getKeepAlive());
    assertTrue(back.getCORBA().hasPort());
    assertFalse(back.getCORBA().hasIORProviderPort());
    assertTrue(back.getBridges().getBridge(0).getListener().hasPort());
    // The remote is read back as a Remote itself, not as the Listener class whose host and port it
    // shares.
    assertEquals(Remote.class, back.getBridges().getBridge(0).getRemote().getClass());
    assertEquals("c1.xml", back.getLogger().getAppenderList().getAppender(1).getConfig());
    assertTrue(back.isValid());
  }

  @Test
  public void equalsSeesAChangeAnywhereAndAnAbsentValueAsAbsent() throws Exception {
    Gateway g = fullGateway();
    Gateway other = fullGateway();
    // Only the second bridge's second rule changes, from ACCEPT to REJECT, so equals must descend
    // through bridges, firewall and rules.
    other.getBridges().getBridge(1).getFirewall().getRule(1).setAction(ActionType.REJECT);
    assertNotEquals(g, other);
    other = fullGateway();
    other.getBridges().getBridge(0).getRemote().setEncryption(true);
    assertNotEquals(g, other);
    other = fullGateway();
    other.setWaitTimeout(2);
    assertNotEquals("an explicit 2 is not the absent default 2", g, other);
    other = fullGateway();
    // Zero set explicitly must still count as a value, unlike the absent port in fullGateway.
    other.getCORBA().setIORProviderPort(0);
    assertNotEquals(g, other);
    other = fullGateway();
    // Inserting at index 0 shifts both existing appenders and makes the list three long.
    other.getLogger().getAppenderList().addAppender(0, new Appender());
    assertNotEquals(g, other);
    // A value that is absent on either side differs from a value that is set.
    Listener empty = new Listener();
    Listener named = new Listener();
    named.setHost("h");
    assertNotEquals(empty, named);
    assertNotEquals(named, empty);
    other = fullGateway();
    // With the whole CORBA section null on one side, equals must report a difference rather than
    // fail.
    other.setCORBA(null);
    assertNotEquals(other, g);
    assertNotEquals(new Listener(), new Remote());
  }

  @Test
  public void appenderAndBridgesMarshalOnTheirOwn() throws Exception {
    Appender a = fullGateway().getLogger().getAppenderList().getAppender(1);
    StringWriter out = new StringWriter();
    a.marshal(out);
    assertEquals(a, Appender.unmarshal(new StringReader(out.toString())));
    assertTrue(a.isValid());

    Bridges b = fullGateway().getBridges();
    out = new StringWriter();
    b.marshal(out);
    Bridges back = Bridges.unmarshal(new StringReader(out.toString()));
    assertEquals(b, back);
    assertEquals(2, back.getBridgeCount());
    assertTrue(back.isValid());
  }

  @Test
  public void listOperationsInsertReplaceAndRemoveInPlace() {
    // Trace: [n0, n1] becomes [first, n0, n1] after the insert, [first, n0, x] after replacing
    // index 2, then [n0, x] after removing first, so index 2 is past the end.
    AppenderList list = fullGateway().getLogger().getAppenderList();
    Appender first = new Appender();
    first.setName("first");
    list.addAppender(0, first);
    assertEquals("first", list.getAppender(0).getName());
    assertEquals("n0", list.getAppender(1).getName());
    Appender replaced = new Appender();
    replaced.setName("x");
    list.setAppender(2, replaced);
    assertEquals(3, list.getAppender().length);
    assertTrue(list.removeAppender(first));
    assertEquals("x", list.getAppender(1).getName());
    try {
      list.getAppender(2);
      fail("index past the end");
    } catch (IndexOutOfBoundsException expected) {
    }

    // Trace: [REJECT, ACCEPT] becomes [REJECT, new, ACCEPT]; removing rule 0 leaves two rules, and
    // clearing leaves an empty array rather than null.
    Firewall firewall = fullGateway().getBridges().getBridge(0).getFirewall();
    Rule rule = new Rule();
    rule.setHost("new");
    firewall.addRule(1, rule);
    assertEquals("new", firewall.getRule(1).getHost());
    assertTrue(firewall.removeRule(firewall.getRule(0)));
    assertEquals(2, firewall.getRuleCount());
    firewall.clearRule();
    assertEquals(0, firewall.getRule().length);

    Bridges bridges = fullGateway().getBridges();
    Bridge b = bridges.getBridge(1);
    assertTrue(bridges.removeBridge(b));
    // The same bridge cannot be removed twice: the second call finds nothing and returns false.
    assertFalse(bridges.removeBridge(b));
    // One bridge is left, and the enumeration must walk exactly as many as the count reports.
    assertEquals(Collections.list(bridges.enumerateBridge()).size(), bridges.getBridgeCount());
  }

  @Test
  public void typesComeFromTheirExactNamesOnly() {
    // Lookup is by exact, case-sensitive name: ActionType's names are lower case and the others'
    // upper case, so "Accept" and "debug" are rejected.
    assertSame(ActionType.ACCEPT, ActionType.valueOf("accept"));
    assertSame(DisconnectTypeType.SINGLE, DisconnectTypeType.valueOf("SINGLE"));
    assertSame(KindType.WIN, KindType.valueOf("WIN"));
    assertSame(LevelType.COMMIT, LevelType.valueOf("COMMIT"));
    assertSame(TypeType.CLIENT, TypeType.valueOf("CLIENT"));
    // Null is rejected like a wrong name, and the message quotes it as 'null'.
    for (String bad : new String[] {"Accept", null}) {
      try {
        ActionType.valueOf(bad);
        fail(bad);
      } catch (IllegalArgumentException expected) {
        assertEquals("'" + bad + "' is not a valid ActionType", expected.getMessage());
      }
    }
    try {
      LevelType.valueOf("debug");
      fail();
    } catch (IllegalArgumentException expected) {
    }
    // Collected into a set, so eight means eight distinct levels, not one level listed twice.
    Set<Object> levels = new HashSet<>(Collections.list(LevelType.enumerate()));
    assertEquals(8, levels.size());
    assertTrue(levels.contains(LevelType.ALWAYS) && levels.contains(LevelType.DEBUG));
    assertEquals(4, Collections.list(KindType.enumerate()).size());
    assertEquals(2, Collections.list(TypeType.enumerate()).size());
    assertEquals(2, Collections.list(DisconnectTypeType.enumerate()).size());
    assertEquals(2, Collections.list(ActionType.enumerate()).size());
  }
}
