/*
 * Carries three public settings values with no accessors or checks, and supports Java
 * serialization.
 */
package jp.gallarex.API.EnterExitSettingsModel;

import java.io.Serializable;

public class QRSettingsModel  implements Serializable {
    public int enableForgetEnter;
    public String cardType;
    public int enableSelfEdit;
}
