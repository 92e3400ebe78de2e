package dormerix.skiing_gameplay;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Contains upgradable skier parameters.
 * 
 */
public class CareerSkier {
	
	/**
	 * Sizes the three per-discipline stat arrays below.
	 */
	public static final int NUMBER_OF_DISCIPLINES = 3;
	/**
	 * Skier is the same for each discipline so power, maxspeed and steering have only 3 indices
	 */
	
	public float power[] = new float[NUMBER_OF_DISCIPLINES];
	public float maxSpeed[] = new float[NUMBER_OF_DISCIPLINES];
	public float steering[] = new float[NUMBER_OF_DISCIPLINES];

	
	/**
	 * One level per upgrade type for eight types; -1 means nothing bought yet.
	 */
	public int upgradeLevels[] = {-1,-1,-1,-1,-1,-1,-1,-1};
	
	public CareerSkier(float _power, float _maxSpeed, float _steering)
	{
		//for each discipline -> 3
		for (int i = 0; i < NUMBER_OF_DISCIPLINES; i++){
			power[i] = _power;
			maxSpeed[i] = _maxSpeed;
			steering[i] = _steering;
		}
	}
	
	/**
	 * Apply upgrade to careerSkier
	 * @param upgr - upgrade to apply
	 */
	public void applyUpgrade(Upgrade upgr)
	{
		for (int i = 0; i < NUMBER_OF_DISCIPLINES; i++) {
				// Column 0 adds to power, column 1 to maxSpeed and column 2 to steering, for each
				// discipline row.
				power[i] += upgr.addValues[i][0];
				maxSpeed[i] += upgr.addValues[i][1];
				steering[i] += upgr.addValues[i][2];			
		}
	}
	
	public void serialize(DataOutputStream dos) throws IOException
	{
		// save for each discipline
		for (int i = 0; i < NUMBER_OF_DISCIPLINES; i++) {
			dos.writeFloat(power[i]);
			dos.writeFloat(maxSpeed[i]);
			dos.writeFloat(steering[i]);
		}
		
		for (int j = 0; j < upgradeLevels.length; j++)
			dos.writeInt(upgradeLevels[j]);
	}
	
	public void deSerialize(DataInputStream dis) throws IOException
	{
		for (int i = 0; i < NUMBER_OF_DISCIPLINES; i++) {
			power[i] = dis.readFloat();
			maxSpeed[i] = dis.readFloat();
			steering[i] = dis.readFloat();
		}
		
		for (int j = 0; j < upgradeLevels.length; j++)
			upgradeLevels[j] = dis.readInt();
	}
}
