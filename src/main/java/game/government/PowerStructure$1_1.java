package game.government;

class PowerStructure$1_1
{

}
