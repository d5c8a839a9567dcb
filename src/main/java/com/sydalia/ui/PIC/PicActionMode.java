/*
 * Grid modes: in ACTION_CHECK taps toggle checkboxes, and in ACTION_NORML taps open the camera or
 * the viewer.
 */
package com.sydalia.ui.PIC;

enum PicActionMode {
	ACTION_CHECK,
	ACTION_NORML
}
