package j2;

/**
 * The "upgrade" button of the preview app's trial-ended dialog: the click only closes the dialog
 * (its click listener dismisses it); loading stays stopped.
 */
public final class a_2 implements Runnable {
    /**
     * A shared no-op action, because the button's click listener already closes the dialog.
     */
    public static final a_2 i = new a_2();

    @Override
    public void run() {
    }
}
