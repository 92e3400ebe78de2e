/*
 * Every method has an empty body or returns a fixed default (0, false, -1, '\0' or null), so calls
 * change no state and nothing is loaded, played or drawn. Setters store nothing, so each getter
 * returns its default whatever was set before. Callers of the static factory and lookup methods
 * always get null back and must check for it before use.
 */
package dormerix.particles;

public class CGDynamicObj
{
	// Public Methods
	public int Load(String szFileName) { return 0; }

	public void Start() {}
	public void Step() {}
	public void Stop() {}
	public void StopWait() {}
	public void Pause() {}

	public boolean IsStarted() { return false; }
	public boolean IsPaused() { return false; }
	public boolean IsStoped() { return false; }
	/**
	 * Returns an int rather than a boolean, and always 0.
	 */
	public int IsLooped() { return 0; }

	public void SetDisplayEmiters(byte bValue) {}
	public byte GetDisplayEmiters() { return 0; }

	public void AddEmiter() {}
	public void AddEmiterCopyFrom(int nIndex) {}
	public void RemoveEmiter(int nIndex) {}
	public int GetEmitersSize() { return 0; }
	void SelectEmiter(int nIndex) {}
	/**
	 * EmiterUp and EmiterDown return -1 for any index; no emitter list is kept to move through.
	 */
	public int EmiterUp(int nIndex) { return -1; }
	public int EmiterDown(int nIndex) { return -1; }

	public void Update(int nDeltaTimeInMs) {}
	public void Render(int nDeltaTimeInMs) {}

	public void Destroy() {}

	public int GetEmiterParamsSize() { return 0; }
	int GetParticleParamsSize() { return 0; }
	public void Clone(CGDynamicObj pSrcObject) {}
	public void SetTemplateName(String szTemplateName) {}
	public void SetTemplateFlag(char bFlag) {}
	public void SetVisible(char bVisible) {}
	public char GetVisible() { return '\0'; }
	public void SetInitMatrix() {}
	public void SetPosition(long x, long y, long z) {}

	// Static Properities
	public static final int __CACHE_SIZE__ = 64;

	/**
	 * Plain int state codes (eStop 0, eStart 1, ePause 2, eStep 3); no method in this class reads
	 * or returns them.
	 */
	public static final int eStart = 1;
	public static final int eStep = 3;
	public static final int eStop = 0;
	public static final int ePause = 2;

	// Static Methods
	public static void Initialize() {}
	public static void Uninitialize() {}

	/**
	 * CreateDynamicObjectTemplate, CreateDynamicObject, FindInTemplates, NewDynamicObject and the
	 * first AddToCurrentDynamics overload all return null, so dereferencing the result throws
	 * NullPointerException.
	 */
	public static CGDynamicObj CreateDynamicObjectTemplate(String szFileName, String szTN) { return null; }
	public static void PrepareTemplates() {}
	public static void ClearTemplatesMap() {}
	public static CGDynamicObj CreateDynamicObject(String szTemplateName) { return null; }
	public static CGDynamicObj FindInTemplates(String szTemplateName) { return null; }
	public static CGDynamicObj NewDynamicObject() { return null; }
	public static void DeleteDynamicObject(CGDynamicObj pDO) {}
	public static CGDynamicObj AddToCurrentDynamics(String szTN, long x, long y, long z) { return null; }
	public static void AddToCurrentDynamics(CGDynamicObj pDO) {}
	public static void StopCurrentDynamics() {}
	public static void ClearCurrentDynamics() {}
	public static void StepCurrentDynamics(int nDeltaTimeInMs) {}
	public static void RemoveFromCurrentDynamics(CGDynamicObj pDO, char bWait) {}

	static void InitFromFolder() {}
	static int GetTemplatesSize() { return 0; }
	static CGDynamicObj GetTemplate(int nIndex) { return null; }

	// GlobalScale
	public static void SetGlobalScale(long lScale) {}
	/**
	 * Returns 0 whatever SetGlobalScale was given, because the setter keeps no value.
	 */
	public static long GetGlobalScale() { return 0; }
}
