// Stand-in for org.webrtc.StatsReport of the old WebRTC Java API (not served): one stats report
// of a peer connection, an id and a type with name/value pairs.
package org.webrtc;

public class StatsReport {

    public String id;
    public String type;
    public Value[] values;

    public static class Value {
        public String name;
        public String value;
    }
}
