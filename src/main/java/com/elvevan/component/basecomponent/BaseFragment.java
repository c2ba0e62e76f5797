package com.elvevan.component.basecomponent;

import android.support.v4.app.Fragment;

/**
 * desc:应用包的基类Fragment
 */


public class BaseFragment extends Fragment {
}
