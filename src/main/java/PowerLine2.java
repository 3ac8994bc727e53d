/*
 * Draws a compact, 360 px version of the horizontal power bar. Each paint maps Main.P_in to a
 * length against the full-scale value from Main.P_set, draws the track and scale, fills or
 * retracts the bar, then cuts it into 12 px cells. Every paint ends with repaint, so the shrink
 * animation advances each frame. Power, style and animation fields are static and shared by all
 * instances, and style 4 shows only the empty track and scale.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

public class PowerLine2 extends JPanel {
	static double pwr[] = {50,100,500,1000,1500,2000,3000,5000,10000,15000};
	static double maxPwr=0;
	static double drawPwr = 0, P_old = 0, addPwr1, addPwr2;
	static double InPOWER, step;
	/**
	 * 85% and 95% of the 360 px bar, where the fill turns orange and red.
	 */
	static double borderPwr1 = 306, borderPwr2 = 342;
	int x;
	int gapX = 0;
	double f;
	static int w = 370;
	static int h = 40;
	static int radius = 4;
	/**
	 * Bar height; the track spans y 5 to 15.
	 */
	static int h_line = 10;

	static int bar = 0;

	Graphics2D ctx;
	
	public PowerLine2() {
		setBounds(0, 0, w, h);
		setFocusable(true);	
		repaint();	
	}
	
	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);		
		ctx = (Graphics2D) g;
		ctx.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
		ctx.setRenderingHint(RenderingHints.KEY_RENDERING,RenderingHints.VALUE_RENDER_QUALITY);
		this.setBackground(Main.colorBG);
		
        g.setColor(Main.colorBG);
		g.fillRect(-1, -1, w+2, h+2);
		
		bar = Main.pwrLineStyle.getSelectedIndex();
		
		maxPwr =  pwr[Main.P_set.getSelectedIndex()];	
		// For example maxPwr 2000 and P_in 1500 give step 0.18 and InPOWER 270, three quarters of
		// the bar.
		step = 360d/maxPwr;
		//in power
		InPOWER = step*Main.P_in;
		
		g.setColor(Main.lineBG);
		g.fillRoundRect(5, 5, 360, h_line, radius, radius);
		
	    drawLines(g);
	    
	    if(bar!=4) {
			if(Main.P_in!=0) {
				grow(g);
				if(P_old<Main.P_in) P_old = Main.P_in;
			}
			else {
				shrink(g); 
			}
	    }
	    
		// Segments are always 12 px here, whatever style is selected.
		drawSeg(g, 12);
	    repaint();
	}
	
	/**
	 * Writes Main.cP centred on x 30 and vertically on y 31.
	 */
	void drawP(Graphics g) {
		g.setColor(Color.WHITE);
		g.setFont(new Font("ARIAL", Font.BOLD, 20));
		g.setColor(Main.colorTXTb);
		FontMetrics metrics = g.getFontMetrics();
		g.drawString(Main.cP+"", 30 - metrics.stringWidth(Main.cP+"")/2, 31 + metrics.getAscent() - metrics.getHeight()/2);
	}
	
	/**
	 * Stripes 16 px tall cross the 10 px bar but end before the ticks at y 20.
	 */
	public void drawSeg(Graphics g, int m) {
        g.setColor(Main.colorBG);
        gapX = 5+m;
        while(gapX<w-6) {
	        g.fillRect(gapX-1, 0, 2, 16);
	        gapX = gapX+m;
        }
        repaint();
    }
	
	/**
	 * Ticks every 6, 30 and 90 px (3, 6 and 9 px tall) from x 4 to 364; 90 px marks each quarter,
	 * where the labels are centred near x 6, 93, 183, 273 and the right end.
	 */
	public void drawLines(Graphics g) {
	       ctx = (Graphics2D) g;
			g.setColor(Main.colorTXT);
				x = 0;
				while(x<361) {
			        g.fillRect(4+x, 20, 2, 3);
					x = x+6;
				}
			   x = 0;
				while(x<361) {
			        g.fillRect(4+x, 20, 2, 6);
					x = x+30;
				}
			   x = 0;
				while(x<361) {
			        g.fillRect(4+x, 20, 2, 9);
					x = x+90;
				}
			
						
			//font
			g.setFont(new Font("ARIAL", Font.BOLD, 10));
			g.setColor(Main.colorTXTb);

			FontMetrics metrics = g.getFontMetrics();

			g.drawString("0",  6 - metrics.stringWidth("0")/2,36 + metrics.getAscent() - metrics.getHeight()/2);

			g.drawString(""+(int)(maxPwr*0.25), 93 - metrics.stringWidth(""+(int)(maxPwr*0.25))/2, 36 + metrics.getAscent() - metrics.getHeight()/2);

			g.drawString(""+(int)(maxPwr*0.5), 183 - metrics.stringWidth(""+(int)(maxPwr*0.5))/2, 36 + metrics.getAscent() - metrics.getHeight()/2);

			g.drawString(""+(int)(maxPwr*0.75), 273 - metrics.stringWidth(""+(int)(maxPwr*0.75))/2, 36 + metrics.getAscent() - metrics.getHeight()/2);

			// Wider full-scale numbers are centred further left so they fit in the 370 px panel.
			if(maxPwr>999 && maxPwr<9999) g.drawString(""+(int)maxPwr, 354 - metrics.stringWidth(""+(int)maxPwr)/2, 36 + metrics.getAscent() - metrics.getHeight()/2);
			else if(maxPwr>9999) g.drawString(""+(int)maxPwr, 350 - metrics.stringWidth(""+(int)maxPwr)/2, 36 + metrics.getAscent() - metrics.getHeight()/2);
			else g.drawString(""+(int)maxPwr, 357 - metrics.stringWidth(""+(int)maxPwr)/2, 36 + metrics.getAscent() - metrics.getHeight()/2);
			
	    repaint();
	}
	
	/**
	 * Same as the larger bar at half scale: the orange strip starts at borderPwr1+5, and a 7 px
	 * cap at InPOWER-2 closes it at the bar's end.
	 */
	public void grow(Graphics g) {
		g.setColor(Main.colorGRN);
		g.fillRoundRect(5, 5, (int)InPOWER, h_line, radius, radius);
	    drawPwr = drawPwr+1;
	    if(drawPwr>=InPOWER) drawPwr = InPOWER;

	    //orange
	    if(InPOWER>borderPwr1) {
	    	addPwr1 = InPOWER-borderPwr1;
	    	g.setColor(Main.orange);
	    	g.fillRect((int)borderPwr1+5, 5, (int)addPwr1-3, h_line);
	    	g.fillRoundRect((int)InPOWER-2, 5, 7, h_line, radius, radius); //size correct
	    }
	    //red
	    if(InPOWER>borderPwr2) {
	    	addPwr2 = InPOWER-borderPwr2;
	    	g.setColor(Main.red);
	    	g.fillRect((int)borderPwr2+5, 5, (int)addPwr2-3, h_line);
	    	g.fillRoundRect((int)InPOWER-2, 5, 7, h_line, radius, radius);
	    }
	    repaint();
	}
	
	/**
	 * Steps drawPwr down one pixel per call with a 1 ms sleep, so a full 360 px bar takes at least
	 * 360 paints to empty.
	 */
	public void shrink(Graphics g) {
		if(drawPwr>InPOWER) {
			drawPwr = drawPwr-1;
			
			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			if(drawPwr<0) drawPwr = 0;
			g.setColor(Main.colorGRN);
			g.fillRoundRect(5, 5, (int)drawPwr, h_line, radius, radius);
			//orange
	    if(drawPwr>borderPwr1) {
		    	addPwr1 = drawPwr-borderPwr1;
		    	g.setColor(Main.orange);
		    	g.fillRect((int)borderPwr1+5, 5, (int)addPwr1-3, h_line);
		    	g.fillRoundRect((int)drawPwr-2, 5, 7, h_line, radius, radius);
		    }
		    
		    //red
		    if(drawPwr>borderPwr2) {
		    	addPwr2 = drawPwr-borderPwr2;
		    	g.setColor(Main.red);
		    	g.fillRect((int)borderPwr2+5, 5, (int)addPwr2-3, h_line);
		    	g.fillRoundRect((int)drawPwr-2, 5, 7, h_line, radius, radius);
		    }
		}
		else {
			grow(g);
		}
		repaint();
	}
		
	/**
	 * Redraws the bar at InPOWER with its overlays, without moving drawPwr forward.
	 */
	public void drawLine(Graphics g) {
		g.setColor(Main.colorGRN);
		g.fillRoundRect(5, 5, (int)InPOWER, h_line, radius, radius);
	    if(drawPwr>=InPOWER) drawPwr = InPOWER;

	    //orange
	    if(InPOWER>borderPwr1) {
	    	addPwr1 = InPOWER-borderPwr1;
	    	g.setColor(Main.orange);
	    	g.fillRect((int)borderPwr1+5, 5, (int)addPwr1-3, h_line);
	    	g.fillRoundRect((int)InPOWER-2, 5, 7, h_line, radius, radius); //size correct
	    }
	    //red
	    if(InPOWER>borderPwr2) {
	    	addPwr2 = InPOWER-borderPwr2;
	    	g.setColor(Main.red);
	    	g.fillRect((int)borderPwr2+5, 5, (int)addPwr2-3, h_line);
	    	g.fillRoundRect((int)InPOWER-2, 5, 7, h_line, radius, radius);
	    }
	    repaint();
	}

}
