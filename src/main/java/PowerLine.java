/*
 * Draws a live power meter for Main.P_in against the full-scale value picked in Main.P_set, in the
 * style picked by Main.pwrLineStyle. paintComponent reads those selections and turns the power
 * into a bar length in pixels or a needle angle in degrees. It then calls drawLines for the scale,
 * and either grow/shrink for the horizontal bar or drawArrow for the needle. Each paint ends with
 * repaint, so drawing repeats and the animated values drawPwr and progARR advance a step per
 * frame. The power and animation fields are static, so every instance shares them.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Line2D;

import javax.swing.JPanel;

public class PowerLine extends JPanel {
	/**
	 * Full-scale choices, indexed by the selection in Main.P_set; the chosen entry becomes maxPwr.
	 */
	static double pwr[] = {50,100,500,1000,1500,2000,3000,5000,10000,15000};
	static double maxPwr=0;
	static double drawPwr = 0, P_old = 0, addPwr1, addPwr2;
	static double InPOWER, InPOWERARR, step, stepA;
	/**
	 * Bar lengths in pixels where the fill turns orange and red: 612 and 684 of the 720 px bar,
	 * that is 85% and 95% of full scale.
	 */
	static double borderPwr1 = 612, borderPwr2 = 684;
	int x;
	int gapX = 0;
	double f;
	static int w = 730;
	static int h = 70;
	static int radius = 10;
	
	static int bar = 0;
	
	//arrow bar
	double arrowValueIndex = 1.5;
	int middleX = w/2;
	/**
	 * The arc center sits arcOffsetY (232) px below this, at y 267, so with arrowRadius about 251
	 * only the top of the circle, near y 16, falls inside the panel.
	 */
	int middleY = h/2;
	double radiusArr = w/2.8;
	/**
	 * Half the needle's sweep in degrees: the scale runs from 90+wide (125°, left, zero power)
	 * down to 90-wide (55°, right, full scale).
	 */
	int wide = 35;
	int arcOffsetY = 232;
	double backSpeed = 0.4;
	double arrowStep = 0.2;
	double arrowRadius = radiusArr-10;
	/**
	 * Current needle angle in degrees, eased toward InPOWERARR; starting at 125 puts the needle at
	 * zero.
	 */
	double progARR = 90+wide;         //progress position
	double arrowAngle;
	double fromXr;
	double fromYr;
	double toXr;
	double toYr;
	double toXarrow;
	double toYarrow;
	double RValueIndex;
	double rAngle;
	double rInd;
	Graphics2D ctx;
	
	public PowerLine() {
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
		
		// Style 4 draws the needle gauge; 0 to 3 draw the horizontal bar, and 1 to 3 add gaps
		// every 6, 12 or 18 px.
		bar = Main.pwrLineStyle.getSelectedIndex();
		
		maxPwr =  pwr[Main.P_set.getSelectedIndex()];	
		// Pixels per unit of power across the 720 px bar; for example maxPwr 1000 and P_in 500
		// give step 0.72 and InPOWER 360, half the bar.
		step = 720d/maxPwr;
		//in power
		InPOWER = step*Main.P_in;
		
		//arrow bar----------------------------------------------------------------------------------------
		stepA = wide*2d/maxPwr;
		// Degrees per unit of power over the 70° sweep; with maxPwr 1000 and P_in 500, stepA is
		// 0.07 and the target is 125-35 = 90°, straight up.
		InPOWERARR = 90+wide-stepA*Main.P_in;
		
		if(bar==0) {
		g.setColor(Main.lineBG);
		g.fillRoundRect(3, 3, 724, 24, radius, radius);
		} else if(bar==1 || bar==2 || bar==3) {
			g.setColor(Main.lineBG);
			g.fillRoundRect(5, 5, 720, 20, radius, radius);
		} else {
			//fill
			g.setColor(Main.colorBG);
			g.fillRoundRect(middleX-200, 0, 400, h, radius, radius);
			//empty arc
			g.setColor(Main.colorGRN);
			ctx.setStroke(new BasicStroke(2));
			// Outlines the arc from 125° clockwise through 70°, on a circle centred arcOffsetY
			// below middleY, matching the tick angles drawLines computes.
			g.drawArc(middleX-(int)Math.round(arrowRadius), middleY+arcOffsetY-(int)Math.round(arrowRadius), (int)Math.round(arrowRadius)*2, (int)Math.round(arrowRadius)*2, 90+wide, -2*wide);
		}
		
	    drawLines(g);
	    
	    if(bar!=4) {
			// Nonzero power draws the bar straight at its target length; zero power hands over to
			// shrink, which retracts it one pixel per frame from drawPwr.
			if(Main.P_in!=0) {
				grow(g);
				if(P_old<Main.P_in) P_old = Main.P_in;
			}
			else {
				shrink(g); 
			}
	    } else {
			InPOWERARR = 90+wide-stepA*Main.P_in;
			// Clamp both angles to the 55° to 125° sweep, so power above full scale pins the
			// needle at the right end.
			if(progARR>=90+wide) progARR = 90+wide;
			if(InPOWERARR<90-wide) InPOWERARR = 90-wide;
			
			// backSpeed only matters on frames where progARR is not above InPOWERARR; it is 0
			// within arrowStep of the target so the needle settles there, and 0.5 otherwise.
			if(progARR<90+wide && progARR>90-wide && (progARR-2)>InPOWERARR && progARR!=InPOWERARR) { //animation speed
				backSpeed = arrowStep;
			} else if(progARR<90+wide && progARR>90-wide && progARR>InPOWERARR-arrowStep && progARR<InPOWERARR+arrowStep) {
				backSpeed = 0;
			} else {
				backSpeed = 0.5;
			}
			
			// Moves toward higher power by arrowStep (0.2°) per frame, back toward zero by
			// backSpeed/12.
			if(progARR>InPOWERARR) progARR -= arrowStep;
			else progARR += backSpeed/12;
			
			drawArrow(g);
	    }
	    
		// Gaps are cut after the fill is drawn, so they split both the track and the coloured bar
		// into cells.
		if(bar==1) drawSeg(g, 6);
		else if(bar==2) drawSeg(g, 12);
		else if(bar==3) drawSeg(g, 18);
	    // Requesting another paint from inside paint keeps the animation running continuously.
	    repaint();
	}
	
	/**
	 * Writes Main.cP centred on x 60; subtracting half the text height from the ascent centres the
	 * text vertically on y 62.
	 */
	void drawP(Graphics g) {
		g.setColor(Color.WHITE);
		g.setFont(new Font("ARIAL", Font.BOLD, 20));
		g.setColor(Main.colorTXTb);
		FontMetrics metrics = g.getFontMetrics();
		g.drawString(Main.cP+"", 60 - metrics.stringWidth(Main.cP+"")/2, 62 + metrics.getAscent() - metrics.getHeight()/2);
	}
	
	/**
	 * Paints background-coloured 2 px stripes every m px from x 5+m to the bar's right end, 27 px
	 * tall, crossing the whole bar but stopping above the ticks at y 31.
	 */
	public void drawSeg(Graphics g, int m) {
        g.setColor(Main.colorBG);
        gapX = 5+m;
        while(gapX<w-6) {
	        g.fillRect(gapX-1, 0, 2, h-43);
	        gapX = gapX+m;
        }
        repaint();
    }
	
	public void drawLines(Graphics g) {
	       ctx = (Graphics2D) g;
		   if(bar!=4) {
			g.setColor(Main.colorTXT);
				x = 0;
				// w/122 is 5, so ticks sit at x 4 to 724 every 6 px, 120 steps over the 720 px
				// bar; 60 px is a tenth and 180 px a quarter of full scale.
				while(x<w-w/122) {
			        g.fillRect(4+x, 31, 2, 7);
					x = x+6;
				}
			   x = 0;
				while(x<w-w/122) {
			        g.fillRect(4+x, 31, 2, 14);
					x = x+60;
				}
			   x = 0;
				while(x<w-w/122) {
			        g.fillRect(4+x, 31, 2, 19);
					x = x+180;
				}
			
						
			//font
			g.setFont(new Font("ARIAL", Font.BOLD, 20));
			g.setColor(Main.colorTXTb);
			FontMetrics metrics = g.getFontMetrics();
			g.drawString("0",  5 - metrics.stringWidth("0")/2,62 + metrics.getAscent() - metrics.getHeight()/2);
			g.drawString(""+(int)(maxPwr*0.25), 180+5 - metrics.stringWidth(""+(int)(maxPwr*0.25))/2, 62 + metrics.getAscent() - metrics.getHeight()/2);
			g.drawString(""+(int)(maxPwr*0.5), 360+5 - metrics.stringWidth(""+(int)(maxPwr*0.5))/2, 62 + metrics.getAscent() - metrics.getHeight()/2);
			g.drawString(""+(int)(maxPwr*0.75), 540+5 - metrics.stringWidth(""+(int)(maxPwr*0.75))/2, 62 + metrics.getAscent() - metrics.getHeight()/2);
			// The full-scale label is moved further left for wider numbers so it stays inside the
			// 730 px panel: 8 px for up to three digits, 14 for four, 20 for five.
			if(maxPwr>999 && maxPwr<9999) g.drawString(""+(int)maxPwr, 720-14 - metrics.stringWidth(""+(int)maxPwr)/2, 60 + metrics.getAscent() - metrics.getHeight()/2);
			else if(maxPwr>9999) g.drawString(""+(int)maxPwr, 720-20 - metrics.stringWidth(""+(int)maxPwr)/2, 60 + metrics.getAscent() - metrics.getHeight()/2);
			else g.drawString(""+(int)maxPwr, 720-8 - metrics.stringWidth(""+(int)maxPwr)/2, 60 + metrics.getAscent() - metrics.getHeight()/2);
			
		} else {
			//arrow bar----------------------------------------------------------------------------------------
			
			//seg
			g.setColor(Main.colorFG);
			ctx.setStroke(new BasicStroke(3));
			f = 0;
			// Major ticks every 5.83° from 125° toward 55°, twelve steps covering about 70°.
			// Angles are negated because screen y grows downward, so positive degrees rise above
			// the centre.
			while(f<wide*2+1) {
				rInd = 90+wide-f;
				RValueIndex = -rInd/180;
				//rotate
				rAngle = RValueIndex * Math.PI;
				        
				fromXr =  middleX + (arrowRadius-18) * Math.cos( rAngle );
				fromYr =  middleY+arcOffsetY + (arrowRadius-18) * Math.sin( rAngle );
				toXr =  middleX + (arrowRadius-4) * Math.cos( rAngle );
				toYr =  middleY+arcOffsetY + (arrowRadius-4) * Math.sin( rAngle );
				
			    ctx.draw(new Line2D.Double(fromXr, fromYr, toXr, toYr));
				f = f+5.83;
			}
			ctx.setStroke(new BasicStroke(1));
			f = 0;
			// Minor ticks every 0.972°, about six per major step, thinner and shorter (radius-12
			// to radius-4) than the major ones.
			while(f<wide*2+1) {
				rInd = 90+wide-f;
				RValueIndex = -rInd/180;
				//rotate
				rAngle = RValueIndex * Math.PI;
				        
				fromXr =  middleX + (arrowRadius-12) * Math.cos( rAngle );
				fromYr =  middleY+arcOffsetY + (arrowRadius-12) * Math.sin( rAngle );
				toXr =  middleX + (arrowRadius-4) * Math.cos( rAngle );
				toYr =  middleY+arcOffsetY + (arrowRadius-4) * Math.sin( rAngle );
				
			    ctx.draw(new Line2D.Double(fromXr, fromYr, toXr, toYr));
				f = f+0.972;
			}
			
			//font
			g.setFont(new Font("ARIAL", Font.BOLD, 15));
			g.setColor(Main.colorTXTb);
			FontMetrics metrics = g.getFontMetrics();
			// Labels sit at fixed offsets from middleX along the arc: the ends low at y 62, the
			// quarter marks at y 16, the middle highest at y 8.
			g.drawString("0",  middleX-160 - metrics.stringWidth("0")/2,62 + metrics.getAscent() - metrics.getHeight()/2);
			g.drawString(""+(int)(maxPwr*0.25), middleX-77 - metrics.stringWidth(""+(int)(maxPwr*0.25))/2, 16 + metrics.getAscent() - metrics.getHeight()/2);
			g.drawString(""+(int)(maxPwr*0.5),  middleX-metrics.stringWidth(""+(int)(maxPwr*0.5))/2, 8 + metrics.getAscent() - metrics.getHeight()/2);
			g.drawString(""+(int)(maxPwr*0.75), middleX+77 - metrics.stringWidth(""+(int)(maxPwr*0.75))/2, 16 + metrics.getAscent() - metrics.getHeight()/2);
			g.drawString(""+(int)maxPwr,  middleX+170 - metrics.stringWidth(""+(int)maxPwr)/2, 62 + metrics.getAscent() - metrics.getHeight()/2);
		}
	    repaint();
	}
	
	/**
	 * Fills the bar straight to InPOWER, while drawPwr creeps up one pixel per call, capped at
	 * InPOWER, recording where shrink later starts.
	 */
	public void grow(Graphics g) {
		g.setColor(Main.colorGRN);
		g.fillRoundRect(5, 5, (int)InPOWER, 20, radius, radius);
	    drawPwr = drawPwr+1;
	    if(drawPwr>=InPOWER) drawPwr = InPOWER;

	    //orange
	    if(InPOWER>borderPwr1) {
	    	// Orange starts at borderPwr1+5 because the bar starts at x 5; the 7 px rounded cap at
	    	// InPOWER-2 reaches InPOWER+5, the green bar's end. With InPOWER 650, the rect spans
	    	// 617 to 652 and the cap 648 to 655.
	    	addPwr1 = InPOWER-borderPwr1;
	    	g.setColor(Main.orange);
	    	g.fillRect((int)borderPwr1+5, 5, (int)addPwr1-3, 20);
	    	g.fillRoundRect((int)InPOWER-2, 5, 7, 20, radius, radius); //size correct
	    }
	    //red
	    if(InPOWER>borderPwr2) {
	    	addPwr2 = InPOWER-borderPwr2;
	    	g.setColor(Main.red);
	    	g.fillRect((int)borderPwr2+5, 5, (int)addPwr2-3, 20);
	    	g.fillRoundRect((int)InPOWER-2, 5, 7, 20, radius, radius);
	    }
	    repaint();
	}
	
	/**
	 * Retracts the bar one pixel per call from drawPwr toward InPOWER, sleeping 1 ms each time,
	 * with the same orange and red overlays; once drawPwr is not above InPOWER it falls back to
	 * grow.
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
			g.fillRoundRect(5, 5, (int)drawPwr, 20, radius, radius);
			//orange
	    if(drawPwr>borderPwr1) {
		    	addPwr1 = drawPwr-borderPwr1;
		    	g.setColor(Main.orange);
		    	g.fillRect((int)borderPwr1+5, 5, (int)addPwr1-3, 20);
		    	g.fillRoundRect((int)drawPwr-2, 5, 7, 20, radius, radius);
		    }
		    
		    //red
		    if(drawPwr>borderPwr2) {
		    	addPwr2 = drawPwr-borderPwr2;
		    	g.setColor(Main.red);
		    	g.fillRect((int)borderPwr2+5, 5, (int)addPwr2-3, 20);
		    	g.fillRoundRect((int)drawPwr-2, 5, 7, 20, radius, radius);
		    }
		}
		else {
			grow(g);
		}
		repaint();
	}
	
	/**
	 * Converts progARR to radians the same way as the scale and draws the needle from the arc
	 * centre to 5 px beyond the arc, so only its tip lies inside the panel.
	 */
	public void drawArrow(Graphics g) {
		arrowValueIndex = -progARR/180;
		//rotate
		arrowAngle = arrowValueIndex * Math.PI;
		        
		toXarrow =  middleX + (arrowRadius+5) * Math.cos( arrowAngle );
		toYarrow =  middleY+arcOffsetY + (arrowRadius+5) * Math.sin( arrowAngle );
		    
			g.setColor(Main.red);
			ctx.setStroke(new BasicStroke(3));
		    ctx.draw(new Line2D.Double(middleX, middleY+arcOffsetY, toXarrow, toYarrow));
		repaint();
    }
	
	/**
	 * Draws the bar at InPOWER with the same overlays as grow, but only caps drawPwr rather than
	 * advancing it.
	 */
	public void drawLine(Graphics g) {
		g.setColor(Main.colorGRN);
		g.fillRoundRect(5, 5, (int)InPOWER, 20, radius, radius);
	    if(drawPwr>=InPOWER) drawPwr = InPOWER;

	    //orange
	    if(InPOWER>borderPwr1) {
	    	addPwr1 = InPOWER-borderPwr1;
	    	g.setColor(Main.orange);
	    	g.fillRect((int)borderPwr1+5, 5, (int)addPwr1-3, 20);
	    	g.fillRoundRect((int)InPOWER-2, 5, 7, 20, radius, radius); //size correct
	    }
	    //red
	    if(InPOWER>borderPwr2) {
	    	addPwr2 = InPOWER-borderPwr2;
	    	g.setColor(Main.red);
	    	g.fillRect((int)borderPwr2+5, 5, (int)addPwr2-3, 20);
	    	g.fillRoundRect((int)InPOWER-2, 5, 7, 20, radius, radius);
	    }
	    repaint();
	}

}
