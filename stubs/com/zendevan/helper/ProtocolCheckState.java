// Stand-in for the 2345 user-center SDK (a sign-in service, not served): utils.ProtocolCheckPrefs under the name some of its screens use.
package com.zendevan.helper;

public class ProtocolCheckState extends com.zendevan.utils.ProtocolCheckPrefs {
}
