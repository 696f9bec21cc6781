/*
 * Decides whether a span of text is right-to-left. Each heuristic either returns a fixed answer or
 * runs FirstStrongHeuristic over the span, falling back to its default when the scan finds no
 * strong character. LTR and RTL use no algorithm, while LOCALE and FirstStrongIsRtl scan with
 * defaults false and true.
 */
package unnamed;

import java.nio.CharBuffer;

public final class TextDirectionHeuristics {
    public static final TextDirectionHeuristic LTR = new ConstantHeuristic(null, false);
    public static final TextDirectionHeuristic RTL = new ConstantHeuristic(null, true);
    public static final TextDirectionHeuristic LOCALE = new ConstantHeuristic(FirstStrongHeuristic.INSTANCE, false);
    public static final TextDirectionHeuristic FirstStrongIsRtl = new ConstantHeuristic(FirstStrongHeuristic.INSTANCE, true);

    // Result codes: 0 = right-to-left, 1 = left-to-right, 2 = undetermined.
    public static class FirstStrongHeuristic implements TextDirectionAlgorithm {
        public static final FirstStrongHeuristic INSTANCE = new FirstStrongHeuristic();

        /**
         * Scans from start and stops at the first character whose Character directionality decides
         * the result: left-to-right (0) and LRE/LRO embeddings (14, 15) give 1, right-to-left and
         * Arabic letters (1, 2) and RLE/RLO (16, 17) give 0; digits, spaces and neutrals keep 2.
         * Example: "12 ab" skips '1', '2' and the space, then 'a' yields 1. An empty span returns
         * 2.
         */
        @Override
        public int checkDirection(CharSequence cs, int start, int count) {
            int result = 2;
            int i = start;
            int len = start + count;
            while (i < len && result == 2) {
                int charType = Character.getDirectionality(cs.charAt(i));
                if (charType != 0) {
                    if (charType == 1 || charType == 2) {
                        result = 0;
                    } else if (charType == 14 || charType == 15) {
                        result = 1;
                    } else {
                        switch (charType) {
                            case 16:
                            case 17:
                                result = 0;
                                break;
                            default:
                                result = 2;
                                break;
                        }
                    }
                } else {
                    result = 1;
                }
                i++;
            }
            return result;
        }
    }

    public interface TextDirectionAlgorithm {
        int checkDirection(CharSequence cs, int start, int count);
    }

    public static class ConstantHeuristic extends AbstractHeuristic {
        public final boolean defaultIsRtl;

        public ConstantHeuristic(TextDirectionAlgorithm algorithm, boolean defaultIsRtl) {
            super(algorithm);
            this.defaultIsRtl = defaultIsRtl;
        }

        @Override
        public boolean defaultIsRtl() {
            return defaultIsRtl;
        }
    }

    public abstract static class AbstractHeuristic implements TextDirectionHeuristic {
        public final TextDirectionAlgorithm algorithm;

        public AbstractHeuristic(TextDirectionAlgorithm algorithm) {
            this.algorithm = algorithm;
        }

        @Override
        public boolean isRtl(char[] array, int start, int count) {
            // Wraps the array without copying and runs the same check.
            return isRtl(CharBuffer.wrap(array), start, count);
        }

        @Override
        public boolean isRtl(CharSequence cs, int start, int count) {
            // Requires start + count to lie within the sequence; with length 5, start 3 and count
            // 3, 5 - 3 = 2 < 3 throws.
            if (start < 0 || count < 0 || cs.length() - count < start) {
                throw new IllegalArgumentException();
            }
            TextDirectionAlgorithm currentAlgorithm = algorithm;
            if (currentAlgorithm == null) {
                return defaultIsRtl();
            }
            int checkContent = currentAlgorithm.checkDirection(cs, start, count);
            // Result 0 means true, 1 means false, and 2 defers to defaultIsRtl, so
            // FirstStrongIsRtl reports true for text made only of digits.
            if (checkContent != 0) {
                return checkContent != 1 ? defaultIsRtl() : false;
            }
            return true;
        }

        public abstract boolean defaultIsRtl();
    }
}
