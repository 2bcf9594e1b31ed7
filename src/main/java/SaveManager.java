/*
 * Holds sound, vibration and pause flags and a five-entry table of scores and names, and saves
 * them with the current game state to the record store LAK. saveGame writes three records in
 * order: record 1 is one byte that is 1 while sound is on, record 2 is the same for vibration, and
 * record 3 is the blob serialize builds from skeleton.game's fields. Any reader of record 3 must
 * take the fields in the order they are written.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

public final class SaveManager
{
    public boolean soundDisabled;
    public boolean vibrationDisabled;
    public boolean paused;
    public boolean gameInProgress;
    public int[] levelScores;
    public String[] playerNames;
    Skelton skeleton;
    private boolean newStore;
    
	public SaveManager(Skelton skelton)
	{
	
	    // Both tables have five slots, matching serialize's fixed loop counts.
	    this.levelScores = new int[5];
	    this.playerNames = new String[5];
		this.skeleton = skelton;
		System.out.println("game---- " + skelton.game);
	}
	


	/**
	 * Returns null if any write fails. writeUTF throws on a null name, and the constructor leaves
	 * every name null, so all five playerNames must be set before saving.
	 */
	private byte[] serialize() {
		ByteArrayOutputStream baos = null;
		DataOutputStream dos = null;
		byte[] buffer = null;
		try {
			baos = new ByteArrayOutputStream();
			dos = new DataOutputStream(baos);
			for (int i = 0; i < 5; ++i) {
				dos.writeInt(this.levelScores[i]);
			}
			for (int i = 0; i < 5; ++i) {
				dos.writeUTF(this.playerNames[i]);
			}
			dos.writeBoolean(this.gameInProgress);
			
			
			dos.writeBoolean(paused);
			dos.writeInt(skeleton.game.levelIndex);
			dos.writeInt(skeleton.game.levelGoal);
			dos.writeInt(skeleton.game.krrishX);
			dos.writeInt(skeleton.game.distance);
			dos.writeInt(skeleton.game.krrishY);
			dos.writeBoolean(skeleton.game.flagG);
			dos.writeInt(skeleton.game.enemyX);
			dos.writeInt(skeleton.game.enemyBoxY);
			dos.writeInt(skeleton.game.killsToWin);
			dos.writeInt(skeleton.game.enemyKilled);
			dos.writeInt(skeleton.game.scrollSpeed);
			dos.writeBoolean(skeleton.game.enemyReady);
			dos.writeBoolean(skeleton.game.enemyHit);
			dos.writeInt(skeleton.game.enemyLife);
			dos.writeInt(skeleton.game.krrishLife);

			dos.writeBoolean(skeleton.game.frogMode);
			dos.writeInt(skeleton.game.totalFrames);
			dos.writeInt(skeleton.game.framesPerSecond);
			dos.writeInt(skeleton.game.score);
			dos.writeInt(skeleton.game.levelScore);
			
			buffer = baos.toByteArray();

		} catch (Exception e) {
			System.out.println("compdb  " + e + "compreess to byte");
		} finally {
			try {
				dos.close();
			} catch (Exception e) {

			}
			try {
				baos.close();
			} catch (Exception e) {
				System.out.println("compdb  " + e);
			}
		}
		return buffer;
	}
    
    private void writeRecord(RecordStore recordStore, byte[] data, int id)
    {
        try
        {
            // On a store with fewer than three records, an id past the current count is added; in
            // a fresh store this yields ids 1, 2 and 3 in call order. Otherwise the existing
            // record is overwritten.
            if(newStore && id > recordStore.getNumRecords())
                recordStore.addRecord(data, 0, data.length);
            else
                recordStore.setRecord(id, data, 0, data.length);
        } catch(RecordStoreNotFoundException e)
        {
            System.out.println("Ex1 in insertData for id=" + id);
            
        }catch(Exception e){
            System.out.println("Ex2 in insertData for id=" + id);
        }
    }
    
    public final void saveGame()
    {
        try
        {
            RecordStore recordStore = RecordStore.openRecordStore("LAK", true);
            // Fewer than three records means the store is not yet filled, so writeRecord adds the
            // missing records instead of setting them.
            int numRecords = recordStore.getNumRecords();
            if(numRecords < 3)
                newStore = true;
            else
                newStore = false;
            // One array serves both flag records, since each write stores the bytes before the
            // array is reused.
            byte[] data = new byte[1];
            if(!soundDisabled)
                data[0] = 1;
            else
                data[0] = 0;
            writeRecord(recordStore, data, 1);
            if(!vibrationDisabled)
                data[0] = 1;
            else
                data[0] = 0;
            writeRecord(recordStore, data, 2);
            // A null blob from serialize makes data.length throw inside writeRecord, where the
            // exception is caught and printed.
            writeRecord(recordStore, serialize(), 3);
            recordStore.closeRecordStore();
        }
        catch(Exception exception)
        {
        }
    }

  
}
