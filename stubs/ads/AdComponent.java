// Stand-in for the consent service's component (no consent server here): holds its one controller.
package ads;

public final class AdComponent {
    private final AdController controller = new AdController();

    public Object getController() {
        return controller;
    }
}
