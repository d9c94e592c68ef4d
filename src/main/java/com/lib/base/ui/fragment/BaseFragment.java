/*
 * Adds nothing to Fragment, so subclasses get only Fragment's own behaviour.
 */
package com.lib.base.ui.fragment;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}
