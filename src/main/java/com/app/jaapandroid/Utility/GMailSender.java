/*
 * Passes itself as the Authenticator to the mail Session, so during Transport.send the session
 * calls getPasswordAuthentication for the stored account credentials. The constructor fixes the
 * SMTP host, port 465, SSL and required authentication once. sendMail then builds and sends one
 * plain-text MimeMessage per call.
 */
package com.app.jaapandroid.Utility;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends a plain-text mail through the account's SMTP server over SSL.
 */
public class GMailSender extends Authenticator {
    private final String user;
    private final String password;
    private final Session session;

    public GMailSender(String user, String password) {
        this.user = user;
        this.password = password;
        Properties props = new Properties();
        props.setProperty("mail.transport.protocol", "smtp");
        props.setProperty("mail.smtp.host", "smtp.gmail.com");
        props.setProperty("mail.smtp.port", "465");
        props.setProperty("mail.smtp.auth", "true");
        props.setProperty("mail.smtp.ssl.enable", "true");
        // Session.getInstance builds a new session from these properties rather than returning the
        // shared default one.
        session = Session.getInstance(props, this);
    }

    @Override
    protected PasswordAuthentication getPasswordAuthentication() {
        return new PasswordAuthentication(user, password);
    }

    /**
     * recipients is one address or several separated by commas.
     */
    public synchronized void sendMail(String subject, String body, String sender, String recipients) throws Exception {
        // Transport.send blocks on the network and throws on any failure, so on Android this must
        // run off the main thread. synchronized lets only one send run at a time per instance.
        MimeMessage message = new MimeMessage(session);
        // The same address fills both the Sender and the From header.
        message.setSender(new InternetAddress(sender));
        message.setFrom(new InternetAddress(sender));
        message.setSubject(subject);
        message.setText(body);
        message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(recipients));
        Transport.send(message);
    }
}
