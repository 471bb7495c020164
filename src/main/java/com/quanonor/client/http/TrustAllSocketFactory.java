/*
 * Apache HttpClient SSLSocketFactory whose two createSocket overloads take sockets from its own
 * TLS SSLContext rather than from the superclass's setup.
 */
package com.quanonor.client.http;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.conn.ssl.SSLSocketFactory;

// 使用系统默认的证书校验创建 SSL 连接
public class TrustAllSocketFactory extends SSLSocketFactory {
    /**
     * Created by the field initializer right after super returns, before the constructor body
     * initializes it.
     */
    SSLContext sslContext = SSLContext.getInstance("TLS");

    public TrustAllSocketFactory(KeyStore truststore)
            throws NoSuchAlgorithmException, KeyManagementException,
            KeyStoreException, UnrecoverableKeyException {
        super(truststore);
        TrustManagerFactory tmf = TrustManagerFactory
                .getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null key store makes the factory load the platform's default trust store, not the
        // truststore argument.
        tmf.init((KeyStore) null);
        // Null key managers mean no client certificate is offered, and null randomness uses the
        // default source.
        sslContext.init(null, tmf.getTrustManagers(), null);
    }

    @Override
    public Socket createSocket() throws IOException {
        return sslContext.getSocketFactory().createSocket();
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port,
                               boolean autoClose) throws IOException {
        return sslContext.getSocketFactory().createSocket(socket, host, port,
                autoClose);
    }
}
