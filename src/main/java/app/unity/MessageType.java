/*
 * Numeric ids 1 to 3 that are written into the id field of JSON replies to Unity.
 */
package app.unity;

/**
 * 发给unity的消息类型，id写入回传的JSON
 */
public enum MessageType {
    CheckUpdate(1),
    Login(2),
    AD(3);

    public final int id;

    MessageType(int id) {
        this.id = id;
    }
}
