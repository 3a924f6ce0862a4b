/*
 * Subclasses the Java-WebSocket client for a given server URI and supplies the four callbacks the
 * library requires. A caller starts it with connect() and sends text with send().
 */
package com.brirafen.hangyuhelper.api;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

/**
 * WebSocket相关API
 */
public class MWebSocketClient extends WebSocketClient {

    //使用 RFC 6455 协议草案
    public MWebSocketClient(URI serverUrl) {
        super(serverUrl, new Draft_6455());
    }

    //连接建立时调用
    @Override
    public void onOpen(ServerHandshake handshakeData) {
    }

    //接收服务器推送过来的消息
    @Override
    public void onMessage(String message) {
    }

    //与服务器断开连接时调用
    @Override
    public void onClose(int code, String reason, boolean remote) {
    }

    //连接发生异常时调用
    @Override
    public void onError(Exception ex) {
    }
}
