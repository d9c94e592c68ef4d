// Stand-in for the 2345 user-center SDK (a sign-in service, not served): the step of the sign-in process that a login model is at.
package com.zendevan.library1.model;

import java.io.Serializable;

public class ProcessDataV4Model implements Serializable {
    public String subType = "";
    public String step = "";
}
