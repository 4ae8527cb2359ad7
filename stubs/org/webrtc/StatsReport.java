// Stand-in for org.webrtc.StatsReport of the old WebRTC Java API (not served): one stats report
// of a peer connection, an id and a type with name/value pairs.
package org.webrtc;

public class StatsReport {

    public final String id;
    public final String type;
    public final Value[] values;

    public StatsReport(String id, String type, Value[] values) {
        this.id = id;
        this.type = type;
        this.values = values;
    }

    public static class Value {
        public final String name;
        public final String value;

        public Value(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }
}
