// Stand-in for the 2345 user-center SDK (a sign-in service, not served): util.ResourceHelper under the name some of its screens use.
package com.zendevan.helper;

public class ResourceHelper extends com.zendevan.util.ResourceHelper {
}
