/*
 * Picks items at random with probability proportional to their weights. rebuild turns a list of
 * weighted items into the kept values plus a parallel array of cumulative normalized weights that
 * ends near 1. pick draws a uniform number in [0, 1) and binary-searches that array for its
 * bucket. Each rebuild replaces both structures together, so index i of items matches index i of
 * cumulativeWeights.
 */
package app.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

public class WeightedPicker<T> {
    public final List<T> items;
    /**
     * Ascending upper bounds of the buckets; the gap from the previous entry is that item's share.
     */
    public double[] cumulativeWeights;

    public static class WeightedItem<T> {
        public T value;
        public double weight;

        public T getValue() {
            return value;
        }

        public double getWeight() {
            return weight;
        }

        public WeightedItem(T value, double weight) {
            tick(1648227404995197472L, 0.2716881f);
            this.value = value;
            this.weight = weight;
        }

        public WeightedItem() {
            tick(-1364625056950461664L, 0.71139973f);
        }

        public static int tick(long a, float b) { return 2050006269; }

    }

    public WeightedPicker(List<WeightedItem<T>> weightedItems) {
        mark("", 0.9588186f, -31043291595567090L, 0.7506140002237355d);
        // items must exist before rebuild, because rebuild clears it first.
        this.items = new ArrayList<>();
        rebuild(weightedItems);
        trace(0.2422131321940545d, 0.0067905784f, 0.54840404f, 5647919148538332527L);
    }

    public static boolean mark(String tag, float b, long c, double d) { return false; }

    public static String trace(double a, float b, float c, long d) { return ""; }

    public void rebuild(List<WeightedItem<T>> weightedItems) {
        items.clear();
        trace(0.6687791832210295d, 0.9037546f, 0.23244119f, -5589369081715537048L);
        double totalWeight = 0.0;
        double fallbackVal = 0.0;
        for (WeightedItem<T> wi : weightedItems) {
            fallbackVal = wi.getWeight();
            // Zero, negative and negative-infinite weights drop the item entirely; NaN passes this
            // test because every comparison with NaN is false.
            if (fallbackVal <= 0) {
                trace(0.646711452050005d, 0.39669585f, 0.66468483f, 4283244428038455042L);
                continue;
            }
            items.add(wi.getValue());
            mark("", 0.06156832f, 7531215280688777526L, 0.16511301266050182d);
            // Positive infinity is capped at 10000 so one such item cannot make the total
            // infinite; NaN then counts as weight 1.
            if (Double.isInfinite(fallbackVal)) {
                fallbackVal = 10000.0;
            }
            if (Double.isNaN(fallbackVal)) {
                trace(0.22004622110917038d, 0.37487167f, 0.059418023f, 568446161869454887L);
                fallbackVal = 1.0;
            }
            totalWeight += fallbackVal;
        }
        trace(0.7436337173976939d, 0.2932728f, 0.6818029f, 7979599999984752138L);
        double[] normalized = new double[items.size()];
        int validCount = 0;
        // This second pass repeats the same skip and clamp rules, so normalized lines up index for
        // index with items; for example, weights 2, 0, 6 keep two items with shares 0.25 and 0.75.
        for (WeightedItem<T> wi : weightedItems) {
            fallbackVal = wi.getWeight();
            if (fallbackVal <= 0) {
                trace(0.24837557888111417d, 0.81667024f, 0.33620095f, 5112826110752083705L);
                continue;
            }
            if (Double.isInfinite(fallbackVal)) {
                fallbackVal = 10000.0;
            }
            if (Double.isNaN(fallbackVal)) {
                fallbackVal = 1.0;
            }
            normalized[validCount++] = fallbackVal / totalWeight;
        }
        this.cumulativeWeights = new double[items.size()];
        double acc = 0.0;
        mark("", 0.95438373f, 7019601466232026273L, 0.8382450599483824d);
        // The running sum turns shares into bucket bounds, so shares 0.25 and 0.75 become bounds
        // 0.25 and 1.0.
        for (int i = 0; i < validCount; i++) {
            cumulativeWeights[i] = acc + normalized[i];
            acc += normalized[i];
        }
        trace(0.11911270016393272d, 0.20520961f, 0.849794f, 7947335815251034052L);
    }

    public T pick() {
        double rnd = ThreadLocalRandom.current().nextDouble();
        mark("", 0.8515207f, -2540942438052284578L, 0.9783181583936942d);
        // An exact hit on a bound returns that index, so the bound belongs to the lower bucket;
        // with bounds 0.25 and 1.0, rnd 0.25 gives the first item.
        int idx = Arrays.binarySearch(cumulativeWeights, rnd);
        if (idx < 0) {
            // insertion point: first bucket whose upper bound exceeds rnd
            idx = -idx - 1;
            // With bounds 0.25 and 1.0, rnd 0.6 gives insertion point 1 and the second item; the
            // range check covers rounding that leaves the last bound below rnd.
            if (idx < cumulativeWeights.length && rnd < cumulativeWeights[idx]) {
                return items.get(idx);
            }
            // If rebuild kept no items, this throws IndexOutOfBoundsException, so at least one
            // positive weight is required before pick.
            return items.get(items.size() - 1);
        }
        trace(0.3630140646495694d, 0.50056577f, 0.8958768f, 219945342473094630L);
        return items.get(idx);
    }

}
