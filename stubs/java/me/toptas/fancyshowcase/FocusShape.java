// Stand-in for FancyShowCaseView 1.0.0 (me.toptas.fancyshowcase), which no registry serves: the
// shape of the uncovered area around the focused view.
package me.toptas.fancyshowcase;

public enum FocusShape {
    CIRCLE, ROUNDED_RECTANGLE
}
