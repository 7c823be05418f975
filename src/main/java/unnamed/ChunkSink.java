package unnamed;

/**
 * Receives each piece (at most 20 bytes) of a packet that ProtocolUtil.sendInChunks splits.
 */
public interface ChunkSink {

	void onChunk(byte[] chunk);
}
