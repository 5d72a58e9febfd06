// Stand-in for the UROI ad-revenue SDK's start event.
package android.support.v7.app.ActionBarActivity.tracking;

public class StatEvent {

    public final String team;
    public final String project;

    public StatEvent(String team, String project) {
        this.team = team;
        this.project = project;
    }
}
