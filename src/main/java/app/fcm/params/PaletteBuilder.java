package app.fcm.params;

import android.graphics.Bitmap;
import android.media.VolumeProvider;
import android.os.Build;
import android.util.SparseBooleanArray;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import coreutil.FlatTable;
import emoji.EmojiNode;
import mediasession.Node;
import palette.ColorQuantizer;
import palette.ColorScheme;
import palette.ColorSwatch;
import palette.SwatchFilter;
import palette.SwatchTarget;
import volume.VolumeProviderApi30;
import volume.VolumeProviderLegacy;

/**
 * Serves three unrelated uses: palette generation, a volume provider and an emoji node. Fields are
 * typed Object and cast per use, so each method works only on an instance built by the matching
 * constructor.
 */
public final class PaletteBuilder {

    public int colorCount;
    public final Object bitmap;
    public Object targets;
    public Object swatches;
    public int maxArea;
    public int maxDimension;

    /**
     * Volume-provider form. bitmap holds the string and targets holds the node. swatches stays
     * null until getVolumeProvider().
     */
    public PaletteBuilder(Node feature, int emojiSupportLevel, int textLength, int stringLength, String segmentString) {
        this.targets = feature;
        this.colorCount = emojiSupportLevel;
        this.maxArea = textLength;
        this.maxDimension = stringLength;
        this.bitmap = segmentString;
    }

    /**
     * Palette form: 16 colors, an area cap of 112 × 112 = 12544 pixels, and no dimension cap. A
     * recycled bitmap is rejected immediately.
     */
    public PaletteBuilder(Bitmap bitmap) {
        swatches = new ArrayList<SwatchTarget>();
        colorCount = DEFAULT_CALCULATE_NUMBER_COLORS;
        maxArea = DEFAULT_RESIZE_BITMAP_MAX_AREA;
        maxDimension = -1;
        targets = new ArrayList<SwatchFilter>();

        if (bitmap.isRecycled()) {
            throw new IllegalArgumentException("Bitmap is not valid");
        }
        ((List) targets).add(ColorScheme.DEFAULT_FILTER);
        this.bitmap = bitmap;

        ((List) swatches).add(SwatchTarget.LIGHT_VIBRANT);
        ((List) swatches).add(SwatchTarget.VIBRANT);
        ((List) swatches).add(SwatchTarget.DARK_VIBRANT);
        ((List) swatches).add(SwatchTarget.LIGHT_MUTED);
        ((List) swatches).add(SwatchTarget.MUTED);
        ((List) swatches).add(SwatchTarget.DARK_MUTED);
    }

    /**
     * swatches and bitmap both hold the node, which is what reset() restores.
     */
    public PaletteBuilder(EmojiNode readable) {
        colorCount = 1;
        this.bitmap = readable;
        this.swatches = readable;
    }

    private static final int DEFAULT_CALCULATE_NUMBER_COLORS = 16;
    private static final int DEFAULT_RESIZE_BITMAP_MAX_AREA = 112 * 112;

    public ColorScheme generate() {
        final ArrayList<SwatchFilter> targetsList = (ArrayList<SwatchFilter>) targets;

        if (bitmap == null) {
            throw new AssertionError();
        }

        final Bitmap bitmapRef = (Bitmap) bitmap;

        final Bitmap bitmap;
        double scale = -1.0;
        // The area cap wins. maxDimension is used only when maxArea <= 0. For example, 400×300 =
        // 120000 gives scale √(12544/120000) ≈ 0.323 and a 130×97 copy. The ceil can overshoot the
        // cap slightly.
        if (maxArea > 0) {
            final int bitmapArea = bitmapRef.getWidth() * bitmapRef.getHeight();
            if (bitmapArea > maxArea) {
                scale = Math.sqrt(maxArea / (double) bitmapArea);
            }
        } else if (maxDimension > 0) {
            final int maxOriginalDimension = Math.max(bitmapRef.getWidth(), bitmapRef.getHeight());
            if (maxOriginalDimension > maxDimension) {
                scale = maxDimension / (double) maxOriginalDimension;
            }
        }
        // scale stays -1 when the image is within limits, so the original is used unscaled.
        if (scale <= 0.0) {
            bitmap = bitmapRef;
        } else {
            int width = (int) Math.ceil(bitmapRef.getWidth() * scale);
            int height = (int) Math.ceil(bitmapRef.getHeight() * scale);
            bitmap = Bitmap.createScaledBitmap(bitmapRef, width, height, false);
        }

        final int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());

        // An empty filter list is passed on as null.
        final SwatchFilter[] swatchesTargets = targetsList.isEmpty() ? null : targetsList.toArray(new SwatchFilter[targetsList.size()]);
        final ColorQuantizer regionIndex = new ColorQuantizer(pixels, colorCount, swatchesTargets);

        // Only the scaled copy is recycled. The caller's bitmap is left untouched, and its pixels
        // are already copied.
        if (bitmap != bitmapRef) {
            bitmap.recycle();
        }

        final ArrayList<SwatchTarget> swatchTargets = (ArrayList<SwatchTarget>) swatches;
        ColorScheme p = new ColorScheme(swatchTargets, regionIndex.quantizedColors);
        final SparseBooleanArray usedColors = p.usedColors;

        final int targetCount = swatchTargets.size();
        for (int i = 0; i < targetCount; i++) {
            final SwatchTarget target = swatchTargets.get(i);
            final float[] weights = target.weights;
            final float[] saturationTargets = target.saturationTargets;

            // Normalize the positive weights so that they sum up to 1
            float weightSum = 0.0F;
            for (float weight : weights) {
                if (weight > 0.0F) {
                    weightSum += weight;
                }
            }
            // Weights are normalized in place on the target's own array. For example, {1, 2, 1}
            // becomes {0.25, 0.5, 0.25}. When no weight is positive, the weights are left
            // unchanged and no division happens.
            if (weightSum != 0.0F) {
                for (int j = 0; j < weights.length; j++) {
                    if (weights[j] > 0.0F) {
                        weights[j] = weights[j] / weightSum;
                    }
                }
            }

            final List allSwatches = p.swatches;
            final int swatchCount = allSwatches.size();
            float maxScore = 0.0F;
            ColorSwatch maxScoreSwatch = null;
            for (int j = 0; j < swatchCount; j++) {
                final ColorSwatch swatch = (ColorSwatch) allSwatches.get(j);
                final float[] hsl = swatch.getHsl();
                final float saturation = hsl[1];
                final float[] lightnessTargets = target.lightnessTargets;
                // Indexes 0 and 2 are the bounds and index 1 is the ideal. A swatch must lie
                // within both ranges and its color must not be taken by an earlier target.
                if (saturation >= saturationTargets[0] && saturation <= saturationTargets[2]) {
                    final float lightness = hsl[2];
                    if (lightness >= lightnessTargets[0] && lightness <= lightnessTargets[2]
                            && !usedColors.get(swatch.rgb)) {
                        final float[] swatchHsl = swatch.getHsl();
                        final ColorSwatch dominantSwatch = p.dominantSwatch;
                        // Population is scored relative to the dominant swatch, or against 1 when
                        // there is none.
                        final int maxPopulation = dominantSwatch != null ? dominantSwatch.population : 1;
                        final float[] scoreWeights = target.weights;

                        final float saturationWeight = scoreWeights[0];
                        final float saturationScore = saturationWeight > 0.0F
                                ? (1.0F - Math.abs(swatchHsl[1] - saturationTargets[1])) * saturationWeight : 0.0F;
                        final float lightnessWeight = scoreWeights[1];
                        final float lightnessScore = lightnessWeight > 0.0F
                                ? (1.0F - Math.abs(swatchHsl[2] - lightnessTargets[1])) * lightnessWeight : 0.0F;
                        final float populationWeight = scoreWeights[2];
                        final float score = saturationScore + lightnessScore
                                + (populationWeight > 0.0F ? (float) swatch.population / maxPopulation * populationWeight : 0.0F);

                        // The first eligible swatch is taken even with a score of 0. Ties keep the
                        // earlier swatch.
                        if (maxScoreSwatch == null || score > maxScore) {
                            maxScoreSwatch = swatch;
                            maxScore = score;
                        }
                    }
                }
            }
            if (maxScoreSwatch != null) {
                // Marking the color means later targets skip it, so list order sets priority, with
                // LIGHT_VIBRANT first.
                usedColors.append(maxScoreSwatch.rgb, true);
            }
            // null is stored when no swatch qualified.
            p.selectedSwatches.put(target, maxScoreSwatch);
        }
        usedColors.clear();

        return p;
    }

    /**
     * Built lazily, once. API 30 and above also receives the string. After reset() or on the emoji
     * form, swatches is a node and the cast fails.
     */
    public VolumeProvider getVolumeProvider() {
        if (swatches == null) {
            if (Build.VERSION.SDK_INT >= 30) {
                swatches = new VolumeProviderApi30(this, colorCount, maxArea, maxDimension, (String) bitmap);
            } else {
                swatches = new VolumeProviderLegacy(this, colorCount, maxArea, maxDimension);
            }
        }
        return (VolumeProvider) swatches;
    }

    public void reset() {
        colorCount = 1;
        swatches = (EmojiNode) bitmap;
        maxDimension = 0;
    }

    /**
     * True when slot 6 has a nonzero byte, where an offset of 0 counts as absent. Otherwise true
     * only when maxArea equals DEFAULT_VARIATION_SELECTOR.
     */
    public boolean hasVariationSelector() {
        EmojiNode readable = (EmojiNode) swatches;
        FlatTable unicodeWrappedTable = readable.metadata.getTable();
        int nodesOffset = unicodeWrappedTable.offsetOf(6);
        if (nodesOffset != 0) {
            if (((ByteBuffer) unicodeWrappedTable.buffer).get(nodesOffset + unicodeWrappedTable.position) != 0) {
                return true;
            }
        }

        return (maxArea == DEFAULT_VARIATION_SELECTOR);
    }

    private static final int DEFAULT_VARIATION_SELECTOR = 0xFE0F;
}
