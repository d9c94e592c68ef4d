// Stand-in for the 2345 user-center SDK (a sign-in service, not served): the answer to the protocol dialog.
package com.zendevan.presenter;

public interface ProtocolListener {
    void onProtocolClick(String title, String url);

    void onCancel();

    void onAgree();
}
