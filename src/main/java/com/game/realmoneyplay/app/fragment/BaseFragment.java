/*
 * Empty Fragment subclass that this package's fragments extend.
 */
package com.game.realmoneyplay.app.fragment;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}
