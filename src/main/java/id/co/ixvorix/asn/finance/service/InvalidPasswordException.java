/*
 * Unchecked exception for a rejected password, carrying the message "Incorrect password".
 */
package id.co.ixvorix.asn.finance.service;

public class InvalidPasswordException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public InvalidPasswordException() {
        super("Incorrect password");
    }
}
