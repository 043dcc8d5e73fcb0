// Stand-in for FancyShowCaseView 1.0.0 (me.toptas.fancyshowcase), which no registry serves: shows
// its showcase views one after another, each when the one before is dismissed.
package me.toptas.fancyshowcase;

import java.util.LinkedList;
import java.util.Queue;

public class FancyShowCaseQueue {

    private final Queue<FancyShowCaseView> views = new LinkedList<>();

    public FancyShowCaseQueue add(FancyShowCaseView view) {
        views.add(view);
        return this;
    }

    public void show() {
        FancyShowCaseView next = views.poll();
        if (next != null) {
            next.show(this::show);
        }
    }
}
