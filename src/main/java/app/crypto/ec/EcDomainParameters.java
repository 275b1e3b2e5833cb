/*
 * Holds elliptic-curve domain parameters (curve, generator point and order) as a java.security
 * AlgorithmParameterSpec built from BouncyCastle types. The constructor normalizes the generator
 * once, so the getters, equals and hashCode all see that normalized point.
 */
package app.crypto.ec;

import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECPoint;

import java.math.BigInteger;
import java.security.spec.AlgorithmParameterSpec;

public class EcDomainParameters
    implements AlgorithmParameterSpec
{
    public ECCurve   curve;
    public ECPoint generator;
    public BigInteger      order;

    public EcDomainParameters(
            ECCurve curve,
            ECPoint G,
            BigInteger n,
            BigInteger h,
            byte[]         seed)
    {
        this.curve = curve;
        // generator holds the result of G.normalize(), not G itself. h and seed are not kept.
        this.generator = G.normalize();
        this.order = n;
    }

    public ECCurve getCurve()
    {
        return curve;
    }

    public ECPoint getGenerator()
    {
        return generator;
    }

    public BigInteger getOrder()
    {
        return order;
    }

    /**
     * Two instances are equal when their curves and generators are equal; order is not compared.
     * hashCode XORs the same two hashes, so equal objects hash alike.
     */
    public boolean equals(
            Object  obj)
    {
        if (!(obj instanceof EcDomainParameters))
        {
            return false;
        }

        EcDomainParameters other = (EcDomainParameters)obj;

        return this.getCurve().equals(other.getCurve())
                && this.getGenerator().equals(other.getGenerator());
    }

    public int hashCode()
    {
        return getCurve().hashCode() ^ getGenerator().hashCode();
    }
}
