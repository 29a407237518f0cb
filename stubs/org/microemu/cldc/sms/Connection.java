/*
 * Stand-in for the phone's SMS network, which is a device service and is not rebuilt here.
 * MicroEmulator opens "sms:" connections through this class name; this one sends nothing: it
 * writes the address and text of each message to standard output and keeps the last message for
 * a test to read. It stands ahead of microemu-jsr-120's class of the same name on the class path.
 */
package org.microemu.cldc.sms;

import java.io.IOException;
import java.util.Date;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements MessageConnection, ClosedConnection {
    public static TextMessage last;

    public javax.microedition.io.Connection open(String name) {
        return new Connection();
    }

    public Message newMessage(String type) {
        return newMessage(type, null);
    }

    public Message newMessage(String type, final String address) {
        return new TextMessage() {
            private String to = address;
            private String text;

            public String getAddress() {
                return to;
            }

            public void setAddress(String value) {
                to = value;
            }

            public Date getTimestamp() {
                return null;
            }

            public String getPayloadText() {
                return text;
            }

            public void setPayloadText(String value) {
                text = value;
            }
        };
    }

    /**
     * Always 1 here whatever the text's length, unlike JSR 120, where this counts the segments the
     * message needs.
     */
    public int numberOfSegments(Message message) {
        return 1;
    }

    public Message receive() throws IOException {
        throw new IOException("no incoming messages");
    }

    public void send(Message message) {
        last = (TextMessage) message;
        System.out.println("SMS to " + message.getAddress() + ":\n" + last.getPayloadText());
    }

    public void setMessageListener(MessageListener listener) {
    }

    public void close() {
    }
}
