package state;

/** Request states as ThumbnailRequestCoordinator counts them: 1 running, 2 paused, 3 cleared, 4 complete, 5 failed. */
public final class RequestStates {

    /** Complete or failed: the request has finished and is not begun or paused again. */
    public static boolean isComplete(int state) {
        return state == 4 || state == 5;
    }
}
