/*
 * Receives messages from a client connection, either as text or as raw bytes.
 */
package com.iapp.interfaces;

import app.asset.SocketRelay.ClientConnection;

public interface OnMessagesListener {
    void Message(String message, ClientConnection connection);

    void Message(byte[] data, ClientConnection connection);
}
