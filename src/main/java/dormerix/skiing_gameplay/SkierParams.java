/*
 * Plain holder of one skier type's steering, velocity and nitro tuning values. SkierParamsFile
 * fills them from name=value lines, and nothing here checks or derives them.
 */
package dormerix.skiing_gameplay;

public class SkierParams {
    public float
            m_fTargetAnglePerSec,
            m_fCurrentAnglePerSec,
            m_fTimeInMsToNormalSterring,
            m_fMinVelocityPerSec,
            m_fMaxVelocityPerSec,
            m_fMaxTurboVelocityPerSec,
            m_fStartVelocityPerSec,
            m_fAddVelocityPerSec,
            m_fAddTurboVelocityPerSec,
            m_fAddVelocityFactorPerSec,
            m_fMinVelocityFactor,
            m_fTimeInMsNitro,
            m_fTimeInMsNitroLoading;
}
