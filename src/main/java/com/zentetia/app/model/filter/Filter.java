/*
 * Declares the filters as one static array of eight shared instances, each subclass only fixing a
 * title, control type (slider or button), icon and FilterProcessor.FilterEnum in its constructor.
 * Because the instances are static, a setIsReversed call changes that filter for every reader of
 * the array.
 */
package com.zentetia.app.model.filter;

import com.zentetia.app.R;
import com.zentetia.app.util.preprocessor.FilterProcessor;

public class Filter {
        public static FilterAbstract[] filters = {
                new TextureFilter(),
                new BlurFilter(),
                new OpacityFilter(),
                new SaturationFilter(),
                new SkinFilter(),
                new HorizontalFlipFilter(),
                new VerticalFlipFilter(),
                new OpacityCropFilter(),
    };

    public static class HorizontalFlipFilter extends FilterAbstract{

        public HorizontalFlipFilter() {
            super("hFl", TYPE_BUTTON, R.drawable.flip_h, FilterProcessor.FilterEnum.FLIP_H);
            // Buttons set a second icon resource, here flip_h_activated; slider filters leave it
            // at 0.
            second_resorce_id = R.drawable.flip_h_activated;
        }
    }

    public static class VerticalFlipFilter extends FilterAbstract{

        public VerticalFlipFilter() {
            super("vFl", TYPE_BUTTON, R.drawable.flip_v, FilterProcessor.FilterEnum.FLIP_V);
            second_resorce_id = R.drawable.flip_v_activated;
        }
    }

    public static class OpacityCropFilter extends FilterAbstract{

        public OpacityCropFilter() {
            // OpacityCrop starts unreversed, unlike Opacity, and can be switched later through
            // setIsReversed.
            super("OpacityCrop", TYPE_SLIDER,  R.drawable.crop, FilterProcessor.FilterEnum.OPACITY_CROP);
        }

        /**
         * Only OpacityCrop and Skin expose this setter; the other filters keep the reversed value
         * their constructor chose.
         */
        public void setIsReversed(boolean r){
            reversed = r;
        }
    }

    public static class SkinFilter extends FilterAbstract{

        public SkinFilter() {
            super("Skin", TYPE_SLIDER, R.drawable.skin_cut, FilterProcessor.FilterEnum.SKIN_CUT);
            // Skin, Saturation and Opacity start reversed; the rest keep the false default from
            // FilterAbstract.
            reversed = true;
        }

        public void setIsReversed(boolean r){
            reversed = r;
        }
    }

    public static class SaturationFilter extends FilterAbstract{

        public SaturationFilter() {
            super("Saturation", TYPE_SLIDER, R.drawable.darkness, FilterProcessor.FilterEnum.SATURATION);
            reversed = true;
        }
    }

    public static class OpacityFilter extends FilterAbstract{

        public OpacityFilter() {
            super("Opacity", TYPE_SLIDER, R.drawable.opacity, FilterProcessor.FilterEnum.OPACITY);
            reversed = true;
        }
    }

    public static class TextureFilter extends FilterAbstract{

        public TextureFilter() {
            super("Skin structure", TYPE_SLIDER, R.drawable.structure, FilterProcessor.FilterEnum.STRUCTURE);
        }
    }

    public static class BlurFilter extends FilterAbstract{

        public BlurFilter() {
            super("Blur", TYPE_SLIDER, R.drawable.blur, FilterProcessor.FilterEnum.BLUR);
        }
    }

}
