/*
 * Parcelable wrapper around one String, the payload that crosses the Binder. A null content
 * survives the round trip, since writeString and readString both carry null.
 */
package push.ipc;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The content that Invoke and Callback carry across the Binder.
 */
public class Message implements Parcelable {

    private final String content;

    public Message(String content) {
        this.content = content;
    }

    /**
     * Reads fields in the order writeToParcel writes them. Any field added must be written and
     * read at the same position.
     */
    protected Message(Parcel in) {
        content = in.readString();
    }

    public String getContent() {
        return content;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        // 0: the parcel carries no file descriptors.
        return 0;
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            return new Message(in);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
