package com.tf.show.doc.table.type;

/** The preset dash of a line (ST_PresetLineDashVal). */
public enum STPresetLineDashVal {
	Solid, Dot, Dash, LgDash, DashDot, LgDashDot, LgDashDotDot, SysDash, SysDot, SysDashDot, SysDashDotDot
}
