package unnamed;

import java.util.List;

/**
 * The wire form of an event message; the field names in the annotations are the JSON keys, so
 * renaming the Java fields does not change them.
 */
public class EventMessage {
    /**
     * The JSON key "id" maps to messageId here, while the nested types keep the name id.
     */
    @pe3("id") private int messageId;
    @pe3("identifier") private String identifier;
    @pe3("type") private String type;
    @pe3("to") private int to;
    @pe3("time") private long time;
    @pe3("from") private SenderInfo from;
    @pe3("data") private GroupInfo data;

    public GroupInfo getData() {
        return data;
    }

    public SenderInfo getFrom() {
        return from;
    }

    public int getTo() {
        return to;
    }

    /**
     * Identifies the sender of the event; only the id is exposed.
     */
    public static class SenderInfo {
        @pe3("user") private String user;
        @pe3("name") private String name;
        @pe3("id") private int id;

        public int getId() {
            return id;
        }
    }

    /**
     * The group payload of the event; members are read from the "users" key.
     */
    public static class GroupInfo {
        @pe3("admin") private boolean admin;
        @pe3("access") private String access;
        @pe3("description") private String description;
        @pe3("type") private String type;
        @pe3("name") private String name;
        @pe3("service_id") private int serviceId;
        @pe3("identifier") private String identifier;

        /**
         * Null when the key is absent from the JSON; callers must check before iterating.
         */
        @pe3("users")
        private List<GroupMember> members;

        public String getAccess() {
            return access;
        }

        public String getDescription() {
            return description;
        }

        public String getIdentifier() {
            return identifier;
        }

        public String getName() {
            return name;
        }

        public int getServiceId() {
            return serviceId;
        }

        public String getType() {
            return type;
        }

        public List<GroupMember> getUsers() {
            return members;
        }

        public boolean isAdmin() {
            return admin;
        }

        /**
         * One member entry in the "users" array of the group payload.
         */
        public static class GroupMember {
            @pe3("user") private String user;
            @pe3("name") private String name;
            @pe3("id") private int id;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getUser() {
                return user;
            }


        }
    }
}
