package dormerix.graphic2d;

/**
 * One sub-texture entry of a PackedTexture: name, position and size.
 */
class PackedTextureData
{
	public String szName;

	/**
	 * Position and size in the packed png, before division by m_nHalfSize.
	 */
	public int x;

	public int y;

	public int w;

	public int h;

	public PackedTextureData()
	{
		szName = null;
	}

};
