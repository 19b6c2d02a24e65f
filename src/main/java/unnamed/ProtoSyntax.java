package unnamed;

/** The protobuf syntax a message was declared with. */
public enum ProtoSyntax {
    PROTO2,
    PROTO3
}
