// Stand-in for the 2345 user-center SDK (a sign-in service, not served): what a host-drawn login option may ask of the login page.
package com.zendevan.callback;

public interface UiOptionActionCallBack {
    void clearEditText();

    void enterNextPage();

    void hideLoadingDlg();
}
