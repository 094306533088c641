/* Stand-in of the portal servers' IDL type LicenseStatusORB, as plain Java. */
package com.lanvebex.catweb.base.catlet.model;

/**
 * Whether a licence can be had.
 */
public enum LicenseStatusORB
{
    NoLicense, Available
}
