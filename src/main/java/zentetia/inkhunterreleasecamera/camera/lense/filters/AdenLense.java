/*
 * Applies four colour adjustments: hue shifted by -15, contrast 1.06, saturation lowered to 0.85
 * and brightness raised by 0.03.
 */
package zentetia.inkhunterreleasecamera.camera.lense.filters;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;

import tattoo.zentetia.camera.lense.filters.BaseLense;

public class AdenLense extends BaseLense {
    public AdenLense() {
        GPUImageHueFilter hue = new GPUImageHueFilter();                           //тон
        hue.setHue(-15);
        GPUImageContrastFilter contrast = new GPUImageContrastFilter();             //контраст
        contrast.setContrast(1.06f);
        GPUImageSaturationFilter saturation = new GPUImageSaturationFilter();    //насыщенность
        saturation.setSaturation(0.85f);
        GPUImageBrightnessFilter brightness = new GPUImageBrightnessFilter();       //яркость
        brightness.setBrightness(0.03f);
        // The order of the add calls, not the order of creation, sets the sequence, with
        // brightness first and saturation last.
        add(brightness).add(contrast).add(hue).add(saturation);
    }

}
