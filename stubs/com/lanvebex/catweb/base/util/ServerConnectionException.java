/* Stand-in of the portal's framework: a failed server connection. */
package com.lanvebex.catweb.base.util;

/**
 * A failed connection to a server, with the reason the portal gives for it.
 */
public class ServerConnectionException extends Exception
{
    private final int failureReason;

    public ServerConnectionException(String message, int failureReason)
    {
        super(message);
        this.failureReason = failureReason;
    }

    public int getFailureReason()
    {
        return failureReason;
    }
}
