/*
 * Glide transition that never animates: its factory hands out one shared instance, and transition
 * returns false so that the caller sets the resource on the view itself.
 */
package app.decoder;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;

public class NoOpDetector implements Transition
{
    static final NoOpDetector INSTANCE = new NoOpDetector();

    private static final TransitionFactory FACTORY = new NoOpDetectorFactory();

    public static TransitionFactory getFactory() {
        return FACTORY;
    }


    /**
     * Both arguments are ignored.
     */
    @Override
    public boolean transition(Object key, Transition.ViewAdapter qualification) {
        return false;
    }

    public static class NoOpDetectorFactory implements TransitionFactory
    {

        @Override
        public Transition build(DataSource extraChecks, boolean deepAnalysis) {
            // Returns the same instance for every data source and flag.
            return INSTANCE;
        }
    }


}
