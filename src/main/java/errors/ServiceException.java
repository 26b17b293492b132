/*
 * Checked exception carrying an integer status code both in its message, such as "Status code 8",
 * and in status.code.
 */
package errors;

public class ServiceException extends Exception {
    public final Status status;

    public ServiceException(int code) {
        super("Status code " + code);
        this.status = new Status(code);
    }

    public static final class Status {
        public final int code;

        public Status(int code) {
            this.code = code;
        }
    }
}
