package brarotra.imgutls;

import android.graphics.Bitmap;
import android.graphics.Color;

import anywheresoftware.b4a.BA;

/**
 * Changes image colors in terms of hue, saturation and lightness. Hue is the main color and
 * lightness is how dark the colors are.
 */
@BA.Version(1.00f)
@BA.ShortName("ChangeHue")
public class hue {
	/**
	 * Changes the hue, saturation and lightness of an image.
	 * @param BitmapIn source image
	 * @param HueShift hue shift in degrees
	 * @param SatShift saturation shift, result clamped to 0 - 1
	 * @param LumShift lightness shift, result clamped to 0 - 1
	 * @return Bitmap
	 */
	public Bitmap ChangeHue(Bitmap BitmapIn, int HueShift, double SatShift, double LumShift){

		int w = BitmapIn.getWidth();
		int h = BitmapIn.getHeight();

		int[] pixels = new int[w*h];
		BitmapIn.getPixels(pixels, 0, w, 0, 0, w, h);

		// Output uses the source's config and size; the source bitmap itself is left unchanged.
		Bitmap bitmapOut = Bitmap.createBitmap(w, h, BitmapIn.getConfig());
		int val;
		int[] RGBA;

		for(int i = 0; i <= (w*h)-1; i++)
		{
			val = pixels[i];
			// Channels are passed as 0 to 1 fractions; alpha is kept as is on line 133.
			RGBA = changeHue2(Color.red(val)/(double)255,
							Color.green(val)/(double)255,
							Color.blue(val)/(double)255,
							HueShift,
							SatShift,
							LumShift);

			pixels[i] = Color.argb(Color.alpha(val),
							RGBA[0],
							RGBA[1],
							RGBA[2]);
		}
		bitmapOut.setPixels(pixels, 0, w, 0, 0, w, h);

		return bitmapOut;
	}

	public int[] changeHue2(double R, double G, double B, int HUE, double SAT, double LUM)
	{
		double[] hls = rgbToHSL(R, G, B);

		//apply operations
		//HUE
		hls[0] += HUE;
		// Wraps only once, so this relies on the shift being within -360 to 360 and hue within 0
		// to 360.
		if(hls[0]>360)
			hls[0] -= 360;
		else if(hls[0]<0)
			hls[0] += 360;

		//SATURATION and LIGHTNESS
		hls[1] += SAT;
		hls[2] += LUM;
		
		// Saturation and lightness are clamped to 0 to 1 after shifting, not scaled.
		if(hls[1]>1)
			hls[1] = 1;
		else if(hls[1]<0)
			hls[1] = 0;
		
		if(hls[2]>1)
			hls[2] = 1;
		else if(hls[2]<0)
			hls[2] = 0;
			
		return hslToRGB(hls);
	}
	
	/**
	 * hue, saturation and lightness HSL = 3 values
	 */
	public double[] rgbToHSL(double R, double G, double B)
	{
		double max, min;
		max = Math.max(Math.max(R, G), B);
		min = Math.min(Math.min(R, G), B);
		
		double h,s,l,d;
		h=s=l=d=0;
		
		d = max-min;
		l = (max+min)/2;
		
		//Hue is 0
		if(d==0)
			h = 0;
		else
		{
			if(max==R)
			{
				h = (G-B)/d;
				// Java % keeps the sign, so a negative result stays negative here, e.g. G=0,
				// B=0.5, d=1 gives -30 degrees.
				h = h%6;
			}
			else if(max==G)
				h = ((B-R)/d)+2;
			else 
				h = ((R-G)/d)+4;
			
			h = h*60;
		}
		
		//Saturation is 0 	
		if(d==0)
			s = 0;
		else
			s = d/(1-Math.abs((2*l)-1));
			
			return new double[]{h,s,l};
	}
	
	/**
	 * HSL to RGB
	 */
	public int[] hslToRGB(double[] hsl)
	{
		int[] RGB_INT = new int[3];
		double C;
		double	X,M,R,G,B;
		R=G=B=0;
		
		 C = (1-Math.abs((2*hsl[2])-1))*hsl[1];
		 // X is the second-largest channel inside the 60-degree sector picked below.
		 X = C*(1-Math.abs(((hsl[0]/60)%2)-1));
		 M = hsl[2] - (C/2);
		 
		 // Any hue of 300 or more, including values past 360, falls into the last branch.
		 if(hsl[0] < 60)
		 {
			//sets R1
			R = C; 
			 //sets G1
			G = X;
			 //sets B1
			B = 0;
		 }
		 else if(hsl[0] < 120)
		 {
			R = X; 
			G = C;
			B = 0; 
		 }
		 else if(hsl[0] < 180)
		 {
			R = 0; 
			G = C; 
			B = X; 
		 }
		else if(hsl[0] < 240)
		{
			R = 0; 
			G = X; 
			B = C;
		}
		else if(hsl[0] < 300)
		{
			R = X; 
			G = 0; 
			B = C; 
		}
		else
		{
			R = C; 
			G = 0; 
			B = X;
		}
		R = normalize_rgb_value(R, M);
		G = normalize_rgb_value(G, M);
		B = normalize_rgb_value(B, M);

		return new int[]{(int)R,(int)G,(int)B};
	}


	/**
	 * Negative value becomes 0
	 */
	private int normalize_rgb_value( double color, double m ) 
	{
	    // Adds back the lightness offset and scales to 0 to 255; only negatives are clamped.
	    color = (color + m) * 255;
	    if (color < 0)
	        color = 0;
	    return (int)color;
	}
}
