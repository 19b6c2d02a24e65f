/*
 * Maps a JSON event about a group: sender, target id, time and group details with a member list,
 * each field bound by its JSON key.
 */
package unnamed;

import java.util.List;

/**
 * Only data, from and to have getters; id, identifier, type and time are read into private fields
 * with no accessor.
 */
public class EventMessage {
    @SerializedName("id") private int messageId;
    @SerializedName("identifier") private String identifier;
    @SerializedName("type") private String type;
    @SerializedName("to") private int to;
    @SerializedName("time") private long time;
    /**
     * The "from" key holds a nested object, not a plain id.
     */
    @SerializedName("from") private SenderInfo from;
    /**
     * The "data" key holds the group details this event describes.
     */
    @SerializedName("data") private GroupInfo data;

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
     * Sender object: user, name and id are read, but only the id is exposed.
     */
    public static class SenderInfo {
        @SerializedName("user") private String user;
        @SerializedName("name") private String name;
        @SerializedName("id") private int id;

        public int getId() {
            return id;
        }
    }

    /**
     * Group payload: admin flag, access, description, type, name, service id, identifier and
     * members.
     */
    public static class GroupInfo {
        @SerializedName("admin") private boolean admin;
        @SerializedName("access") private String access;
        @SerializedName("description") private String description;
        @SerializedName("type") private String type;
        @SerializedName("name") private String name;
        /**
         * Bound to the snake_case key "service_id".
         */
        @SerializedName("service_id") private int serviceId;
        @SerializedName("identifier") private String identifier;

        /**
         * Bound to the "users" key, so getUsers returns this list.
         */
        @SerializedName("users")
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
         * A member entry uses the same three keys as SenderInfo, but all three have getters.
         */
        public static class GroupMember {
            @SerializedName("user") private String user;
            @SerializedName("name") private String name;
            @SerializedName("id") private int id;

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
