package app.decoder;

import app.data.DataOrigin;

/**
 * A detector that never reports a match.
 */
public class NoOpDetector implements Detector
{
    static final NoOpDetector INSTANCE = new NoOpDetector();

    private static final DetectorFactory FACTORY = new NoOpDetectorFactory();

    public static DetectorFactory getFactory() {
        return FACTORY;
    }


    @Override
    public boolean detect(Object key, Detector.Target qualification) {
        return false;
    }

    public static class NoOpDetectorFactory implements DetectorFactory
    {

        @Override
        public Detector build(DataOrigin extraChecks, boolean deepAnalysis) {
            // Ignores both arguments, so every build returns the same stateless instance.
            return INSTANCE;
        }
    }


}
