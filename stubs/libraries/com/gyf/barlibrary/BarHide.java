// Stand-in for the ImmersionBar 2.x library (com.gyf.barlibrary), which no registry here serves: only the members
// this app calls.
package com.gyf.barlibrary;

public enum BarHide {
    FLAG_HIDE_STATUS_BAR,
    FLAG_HIDE_NAVIGATION_BAR,
    FLAG_HIDE_BAR,
    FLAG_SHOW_BAR
}
